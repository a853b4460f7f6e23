package stubserver;

/** Stand-in for the app's own server (not available): health-plan endpoints (plans, days, items, labels, reminders, check-ins, shares). */
final class PlanApi {
    private final Store st;

    PlanApi(ApiServer srv) {
        this.st = srv.store;
    }
}
