package stubserver;

/** Stand-in for the app's own server (not available): chat endpoints (quick-reply phrases, favourites, friend and group search). */
final class ChatApi {
    private final Store st;

    ChatApi(ApiServer srv) {
        this.st = srv.store;
    }
}
