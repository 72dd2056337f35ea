package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class ApprovalApi {
    static void register(Backend b) {
    }
}
