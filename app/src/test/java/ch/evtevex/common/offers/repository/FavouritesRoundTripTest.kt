/*
 * Runs LocalOffersStore against a small JDK HTTP server that acts as the favourites backend for
 * user u1, so one add and one delete go through the real Retrofit and Moshi stack. The server
 * keeps its favourites in backendFavourites, and the test reads that map directly to check the
 * backend side. store.localFavourites and the offers preferences show the local side. Retrofit is
 * pointed at the port the server picked, so startBackend has to run before localOffersStore builds
 * the store.
 */
package ch.evtevex.common.offers.repository

import android.app.Application
import ch.belbelio.android.service.BelbelioFavouritesService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.service.OffersService
import com.sun.net.httpserver.HttpServer
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Adding a company favourite stores it on the backend and locally; deleting it removes it from
 * both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesRoundTripTest {

    /** The backend's favourites of user u1, by favourite uuid (JSON of each). */
    private val backendFavourites = linkedMapOf<String, String>()
    private lateinit var server: HttpServer

    @Before
    fun startBackend() {
        // Port 0 lets the system pick a free loopback port. localOffersStore reads the port back
        // from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // An HttpServer context matches every path below its prefix, so this one handler answers
        // for all favourites URLs. For /v1/users/u1/favourites/p1 the split gives parts[4] = p1.
        // On DELETE, parts[5] is taken as the favourite uuid.
        server.createContext("/v1/users/u1/favourites/") { exchange ->
            val parts = exchange.requestURI.path.trim('/').split("/")
            val (code, body) = when (exchange.requestMethod) {
                "POST" -> {
                    val request = exchange.requestBody.readBytes().decodeToString()
                    // Pulls companyId out of the raw JSON body with a regex instead of parsing it.
                    val companyId = Regex("\"companyId\":\"([^\"]*)\"").find(request)!!.groupValues[1]
                    // The uuid is derived from the current map size, so the first favourite added
                    // is fav-1 and a second one kept beside it is fav-2.
                    val uuid = "fav-${backendFavourites.size + 1}"
                    val json = """{"uuid":"$uuid","providerId":"${parts[4]}","source":"BRIVITRO","companyId":"$companyId"}"""
                    backendFavourites[uuid] = json
                    200 to json
                }
                "DELETE" -> (if (backendFavourites.remove(parts[5]) != null) 204 else 404) to ""
                else -> 200 to """{"companyFavourites":[${backendFavourites.values.joinToString(",")}]}"""
            }
            val bytes = body.encodeToByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer there is no body, which the empty DELETE answer
            // needs. Every other answer announces its exact byte count.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopBackend() = server.stop(0)

    @Test
    fun addedFavouriteIsStoredAndDeletedAgain() {
        val store = localOffersStore()

        // blockingGet waits for the whole add, so the local list and the backend map can both be
        // checked straight afterwards.
        assertEquals(NetworkResult.Success(true), store.addsFavourite("c1", "s1", "p1").blockingGet())
        assertEquals(listOf("c1"), store.localFavourites.map { it.companyIdentifier })
        assertEquals(1, backendFavourites.size)

        assertEquals(NetworkResult.Success(true), store.deleteFavourite("c1", "p1").blockingGet())
        assertTrue(store.localFavourites.isEmpty())
        assertTrue(backendFavourites.isEmpty())
        // An empty updatingCompanyList shows that no company is left marked as in progress once
        // the add and the delete have both completed.
        assertTrue(store.offersPreferences.updatingCompanyList.isEmpty())
    }

    private fun localOffersStore(): LocalOffersStore {
        val moshi: Moshi = Moshi.Builder().buildWithBaseAdapters()
        // Retrofit tries converter factories in the order they are added. String bodies go to the
        // scalars converter, and every other type reaches Moshi.
        val retrofit = Retrofit.Builder()
            .baseUrl("http://${server.address.hostString}:${server.address.port}/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        // The user identifier is always u1, the only user the server's context answers for. The
        // setters do nothing.
        val userSettings = object : UserSettings {
            override fun getUserIdentifier() = "u1"
            override fun setUserIdentifier(userIdentifier: String?) = Unit
            override fun getUserAccountName(): String? = null
            override fun setUserAccountName(accountName: String?) = Unit
        }
        // Reports no location of any kind, so nothing in the round trip depends on where the
        // device is.
        val locationManager = object : LocationManager {
            override fun getFallbackLocation(userIdentifier: String?): Single<Optional<GeoLocation>> = Single.just(Optional.empty())
            override fun getCurrentDeviceLocation(): Optional<GeoLocation> = Optional.empty()
            override fun getOffersLocation(): Optional<GeoLocation> = Optional.empty()
            override fun getUserZipCode(): Optional<String> = Optional.empty()
        }
        val context = RuntimeEnvironment.getApplication()
        // Only the favourites service is wired to the local server. OffersPreferences uses the
        // Robolectric application, whose storage starts empty in each test.
        return LocalOffersStore(
            OffersService.Noop,
            BelbelioFavouritesService(retrofit.create(RetrofitFavouritesService::class.java), userSettings),
            OffersPreferences(context),
            locationManager,
            userSettings
        )
    }
}
