// Stand-in for dagger.internal.MembersInjectors as the older version's generated factories call it:
// dagger 2.19 keeps only noOp(), the generated *_Factory classes also call injectMembers (older
// dagger). Both members, written from their callers; this class replaces the library's copy.
package dagger.internal;

import dagger.MembersInjector;

public final class MembersInjectors {

    private MembersInjectors() {
    }

    /** Injects the instance's members and returns the instance. */
    public static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
        membersInjector.injectMembers(instance);
        return instance;
    }

    /** A members injector that injects nothing. */
    @SuppressWarnings("unchecked")
    public static <T> MembersInjector<T> noOp() {
        return (MembersInjector<T>) NoOpMembersInjector.INSTANCE;
    }

    private enum NoOpMembersInjector implements MembersInjector<Object> {
        INSTANCE;

        @Override
        public void injectMembers(Object instance) {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
        }
    }
}
