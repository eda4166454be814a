// Stand-in for the MVVM base library's BaseActivity (the library is not served): only what the app calls.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel(this, getClass().getGenericSuperclass(), getApplication());
        }
        // Beyond this, the library also adds the view model as a lifecycle observer and wires its
        // UI-change events such as dialogs and starting or finishing screens; this stub only hands
        // it the activity.
        viewModel.setActivity(this);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        initData();
        initViewObservable();
    }

    /** Builds the view model from the class's second type argument, as the library does. */
    @SuppressWarnings("unchecked")
    static <T extends BaseViewModel> T createViewModel(androidx.lifecycle.ViewModelStoreOwner owner, Type type,
                                                        android.app.Application application) {
        Class<? extends BaseViewModel> modelClass = BaseViewModel.class;
        if (type instanceof ParameterizedType) {
            modelClass = (Class<? extends BaseViewModel>) ((ParameterizedType) type).getActualTypeArguments()[1];
        }
        return (T) new ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(modelClass);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
