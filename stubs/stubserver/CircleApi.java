package stubserver;

/** Stand-in for the app's own server (not available): health-circle endpoints (posts, likes, comments, notices). */
final class CircleApi {
    private final Store st;

    CircleApi(ApiServer srv) {
        this.st = srv.store;
    }
}
