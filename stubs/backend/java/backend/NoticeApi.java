package backend;

/** Endpoints of the backend stand-in (see Backend). */
final class NoticeApi {
    static void register(Backend b) {
    }
}
