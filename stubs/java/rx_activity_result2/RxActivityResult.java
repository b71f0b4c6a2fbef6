// Stand-in for RxActivityResult 0.5 (rx_activity_result2), written from the app's calls: an activity result as an Observable.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/** startIntent starts the intent from a headless fragment added to the activity and emits its result once. */
public final class RxActivityResult {
    static Application application;

    public static void register(Application app) {
        application = app;
    }

    public static Builder on(Activity activity) {
        if (application == null) throw new IllegalStateException("RxActivityResult.register(Application) was not called");
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Observable<Result> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                HolderFragment holder = new HolderFragment();
                holder.intent = intent;
                holder.emitter = emitter;
                activity.getFragmentManager().beginTransaction().add(holder, "rx_activity_result").commitAllowingStateLoss();
            });
        }
    }

    @SuppressWarnings("deprecation")
    public static final class HolderFragment extends Fragment {
        Intent intent;
        ObservableEmitter<Result> emitter;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter == null) return;
            // The result code is dropped, so every result, a cancelled one too, reaches the
            // subscriber only as its data; the library's Result also gives resultCode().
            emitter.onNext(new Result(data));
            emitter.onComplete();
        }
    }
}
