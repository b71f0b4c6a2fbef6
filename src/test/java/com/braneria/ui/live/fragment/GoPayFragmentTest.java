/*
 * Robolectric tests of recharging through GoPayPopupView shown over the main screen. openDrawer
 * signs a new user in, shows the drawer and waits for its balance and its four charge items. Each
 * test then picks an item and a payment method, and checks the toast and the server's wallet
 * balance. A successful Alipay payment raises the balance; a WeChat attempt without the app and an
 * Alipay payment that isn't armed leave it as it was. tearDown clears only the token and the Hawk
 * store.
 */
package com.braneria.ui.live.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.pop.GoPayPopupView;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.MainActivity;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Recharging the currency in the pay drawer (GoPayPopupView, which routes to GoPayFragment). */
@RunWith(RobolectricTestRunner.class)
public class GoPayFragmentTest {
    /**
     * The wallet route whose currentBalance the tests read back from the server.
     */
    private static final String ACCOUNT = "platform-wallet/v1.5/pt/braneria-currency-accounts/action/select-currencyacount-by-userId";
    private Backend backend;
    /**
     * Set by openDrawer, so the tests can reach the drawer's views through the main window.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    /** The drawer as the chat and the live room open it when coins run short, at its charge items. */
    private RecyclerView openDrawer(String phone) throws Exception {
        Flows.signIn(backend, phone);
        UserPrefs.resetFirstNewbieFlags();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shows the drawer as a popup on the main screen, not moved up for the keyboard.
        new XPopup.Builder(main).moveUpToKeyboard(false).asCustom(new GoPayPopupView(main)).show();
        // The drawer is ready once the balance shows "100".
        assertTrue(Flows.awaitMain(() -> {
            TextView balance = main.getWindow().getDecorView().findViewById(R.id.tv_sl_count);
            return balance != null && "100".equals(balance.getText().toString());
        }));
        RecyclerView items = main.getWindow().getDecorView().findViewById(R.id.recycler_view);
        // The charge items load separately, so the test also waits for all four.
        assertTrue(Flows.awaitMain(() -> items.getAdapter().getItemCount() == 4));
        return items;
    }

    @Test
    public void aPaidRechargeRaisesTheBalance() throws Exception {
        RecyclerView items = openDrawer("13977700021");
        // Choosing the item at position 1 reveals the payment methods, Alipay among them.
        Flows.row(items, 1).performClick();
        assertEquals(View.VISIBLE, main.getWindow().getDecorView().findViewById(R.id.fl_ali_pay).getVisibility());

        // Arms the next Alipay payment to succeed; the other test shows that without this the
        // payment reports a user cancel.
        PayTask.payNext();
        Flows.click(main, R.id.fl_ali_pay);

        assertTrue(Flows.toast("支付成功"));
        // A successful payment leaves a sticky event with code 9.
        assertEquals(9, EventBus.getDefault().getStickyEvent(EventMsgEntity.class).getCode());
        // The balance rises to 13000 from the 10000 that the other test shows unchanged.
        assertEquals(13000, Flows.get(backend, ACCOUNT).getAsJsonObject().get("currentBalance").getAsInt());
    }

    @Test
    public void withoutWeChatOrAPaymentTheBalanceStays() throws Exception {
        RecyclerView items = openDrawer("13977700022");
        Flows.row(items, 2).performClick();

        // With no WeChat app the drawer only toasts.
        Flows.click(main, R.id.fl_wechat_pay);
        assertTrue(Flows.toast("没有安装微信"));
        Flows.click(main, R.id.fl_ali_pay);
        assertTrue(Flows.toast("用户中途取消"));

        // Neither attempt changed the server's balance.
        assertEquals(10000, Flows.get(backend, ACCOUNT).getAsJsonObject().get("currentBalance").getAsInt());
    }
}
