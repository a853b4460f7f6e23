package stubserver;

/** Stand-in for the app's own server (not available): order endpoints (experts' services and prices, orders and their states, talk rules, ratings). */
final class OrderApi {
    private final Store st;

    OrderApi(ApiServer srv) {
        this.st = srv.store;
    }
}
