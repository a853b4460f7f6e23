package stubserver;

/** Stand-in for the app's own server (not available): health-record endpoints (family members' archives, their items, images and shares). */
final class RecordApi {
    private final Store st;

    RecordApi(ApiServer srv) {
        this.st = srv.store;
    }
}
