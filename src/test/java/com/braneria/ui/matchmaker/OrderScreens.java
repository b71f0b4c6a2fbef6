package com.braneria.ui.matchmaker;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.ui.matchmaker.adapter.MyOrderAdapter;

import org.robolectric.Robolectric;

/** The order list and its rows, for the order tests. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** The signed-in user's order list as the JS side opens it (LLOrderViewController), once orderNo is in it. */
    static MyOrderActivity orders(String orderNo) throws Exception {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class,
                Flows.openNative(mine, "LLOrderViewController")).setup().get();
        assertTrue(Flows.awaitMain(() -> position(screen, orderNo) >= 0));
        return screen;
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The row of orderNo in the list, -1 if it isn't there. */
    static int position(Activity screen, String orderNo) {
        MyOrderAdapter adapter = (MyOrderAdapter) list(screen).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            if (orderNo.equals(((MyorderEntity.EntitiesBean) adapter.getData().get(i)).getVipOrderVO().getOrderNo())) return i;
        }
        return -1;
    }

    /** A view of orderNo's row. */
    static View inRow(Activity screen, String orderNo, int id) {
        return Flows.row(list(screen), position(screen, orderNo)).findViewById(id);
    }

    static String text(Activity screen, String orderNo, int id) {
        return ((TextView) inRow(screen, orderNo, id)).getText().toString();
    }

    /** Taps a button of orderNo's row (the list drops a tap on the same button within 2 s of the last one). */
    static void tap(Activity screen, String orderNo, int id) throws InterruptedException {
        Thread.sleep(2000);
        inRow(screen, orderNo, id).performClick();
    }

    /** Taps a button of orderNo's row and confirms the popup it opens. */
    static void confirm(Activity screen, String orderNo, int id) throws InterruptedException {
        tap(screen, orderNo, id);
        Flows.click(screen, R.id.btn_ok);
    }
}
