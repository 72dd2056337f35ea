package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class WishApi {
    static void register(Backend b) {
    }
}
