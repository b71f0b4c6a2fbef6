package com.braneria.backend;

/** The main screen's endpoints (issue 13): the popups, the update check and the user refresh. */
final class MainScreenEndpoints {
    private MainScreenEndpoints() {
    }

    static void register(Backend backend) {
    }
}
