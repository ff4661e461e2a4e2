package com.brabenia.ecg.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.brabenia.ecg.BR;
import com.brabenia.ecg.R;
import com.brabenia.ecg.model.User;
import com.brabenia.ecg.viewmodel.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The layouts reach their bindings through the mapper chain: androidx DataBinderMapperImpl, the app's mapper, the Impl.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

    @Test
    public void signupScreenGetsItsBindingAndViewModel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivitySignupBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_signup);

        assertTrue(binding instanceof ActivitySignupBindingImpl);
        assertSame(activity.findViewById(R.id.etName), binding.etName);
        assertSame(activity.findViewById(R.id.rb_register_clause), binding.rbRegisterClause);
        assertEquals(activity.getString(R.string.LoginScreen_Button_Code), binding.tvYzm.getText().toString());

        LoginViewModel model = new ViewModelProvider(activity).get(LoginViewModel.class);
        model.getUser().setValue(new User());
        assertTrue(binding.setVariable(BR.viewModel, model));
        binding.executePendingBindings();
        assertSame(model, binding.getViewModel());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void inflateGivesTheLayoutsViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(activity.getLayoutInflater());

        assertSame(binding.llContainer, binding.getRoot());
        assertSame(binding.tvVersion, binding.getRoot().findViewById(R.id.tvVersion));
        assertEquals(activity.getString(R.string.app_name), binding.tvAppName.getText().toString());
    }
}
