package stubserver;

/** Stand-in for the app's own server (not available): group endpoints (groups, members, settings, QR codes, join applications). */
final class GroupApi {
    private final Store st;

    GroupApi(ApiServer srv) {
        this.st = srv.store;
    }
}
