// Stand-in for RxActivityResult 0.5's Result (rx_activity_result2): the data an activity returned (null when it returned none).
package rx_activity_result2;

import android.content.Intent;

public class Result {
    private final Intent data;

    Result(Intent data) {
        this.data = data;
    }

    public Intent data() {
        return data;
    }
}
