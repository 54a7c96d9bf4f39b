package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's screens. A screen that returns its binding from inflateBinding gets it as
 * binding and as its content view, then setupViews runs; the others inflate in their own
 * onCreate. A screen whose useEventBus answers true is registered with the app's EventBus while
 * it exists.
 */
@SuppressWarnings("unchecked")
public class BaseActivity<T extends ViewProvider> extends AppCompatActivity {
    public T binding;

    /** Each screen opens in the language picked in the settings (none picked: the device's). */
    @Override
    protected void attachBaseContext(Context base) {
        String language = AppPreferences.INSTANCE.getLanguage();
        if (!TextUtils.isEmpty(language)) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.setLocale(new Locale(language));
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewProvider provider = inflateBinding();
        if (provider != null) {
            binding = (T) provider;
            setContentView(provider.getView());
            setupViews();
        }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public ViewProvider inflateBinding() {
        return null;
    }

    public void setupViews() {
    }

    public boolean useEventBus() {
        return false;
    }
}
