/*
 * Wraps another socket factory. Each of the five create methods calls the delegate overload with
 * the same arguments and returns whatever configureSocket makes of the new socket. A subclass
 * therefore supplies only that one hook.
 */
package com.brivitro.android.misc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * A SocketFactory that lets another factory make the sockets and passes each one through
 * {@link #configureSocket(Socket)} before handing it out.
 */
public abstract class DelegatingSocketFactory extends SocketFactory {

    private final SocketFactory delegate;

    public DelegatingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Receives every socket the delegate makes and returns the one handed to the caller, either
     * the same socket after changes or another one. An IOException thrown here reaches the caller
     * of createSocket.
     */
    protected abstract Socket configureSocket(Socket socket) throws IOException;

    @Override
    public Socket createSocket() throws IOException {
        // This form gives an unconnected socket, while the overloads below connect first, so
        // configureSocket sees both kinds.
        return configureSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return configureSocket(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configureSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configureSocket(delegate.createSocket(address, port, localAddress, localPort));
    }
}
