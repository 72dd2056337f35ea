package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class LifeApi {
    static void register(Backend b) {
    }
}
