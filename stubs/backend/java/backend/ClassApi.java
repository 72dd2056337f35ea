package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class ClassApi {
    static void register(Backend b) {
    }
}
