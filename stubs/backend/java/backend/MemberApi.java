package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class MemberApi {
    static void register(Backend b) {
    }
}
