package stubserver;

/** Stand-in for the app's own server (not available): endpoints of the 我的 tab (settings, wallet, bank card, addresses, expert tools, feedback). */
final class MineApi {
    private final Store st;

    MineApi(ApiServer srv) {
        this.st = srv.store;
    }
}
