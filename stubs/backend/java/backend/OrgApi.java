package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class OrgApi {
    static void register(Backend b) {
    }
}
