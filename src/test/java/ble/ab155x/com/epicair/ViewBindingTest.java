/*
 * Inflates every generated view binding of the app under Robolectric and checks that each yields a
 * root view. It then inflates the main fragment layout and binds the layouts held in its container
 * views, which shows that the included layouts and the ids the bindings look up are wired as the
 * code expects.
 */
package ble.ab155x.com.epicair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import ble.ab155x.com.epicair.databinding.ActivityMainBinding;
import ble.ab155x.com.epicair.databinding.ControlDetailBinding;
import ble.ab155x.com.epicair.databinding.CtrlSpinnerItemBinding;
import ble.ab155x.com.epicair.databinding.EqBlockBinding;
import ble.ab155x.com.epicair.databinding.EqListBinding;
import ble.ab155x.com.epicair.databinding.EqualizerBinding;
import ble.ab155x.com.epicair.databinding.FragmentMainBinding;
import ble.ab155x.com.epicair.databinding.NoiseDetailBinding;
import ble.ab155x.com.epicair.databinding.NoiseTitleBinding;
import ble.ab155x.com.epicair.databinding.SeekbarHBinding;
import ble.ab155x.com.epicair.databinding.SeekbarVBinding;
import ble.ab155x.com.epicair.databinding.SetButtonBinding;
import ble.ab155x.com.epicair.databinding.TestLayoutBinding;
import ble.ab155x.com.epicair.databinding.UpdateFwBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    @Test
    public void everyBindingInflatesItsLayoutWithAllItsViews() {
        // Wraps the application in an AppCompat theme so that theme attributes used by the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_DarkActionBar));
        // Each entry is a binding's static one-argument inflate, which inflates its layout with no
        // parent; the list holds 14 bindings.
        List<Function<LayoutInflater, ViewBinding>> bindings = Arrays.asList(ActivityMainBinding::inflate,
                FragmentMainBinding::inflate, NoiseDetailBinding::inflate, NoiseTitleBinding::inflate,
                EqualizerBinding::inflate, EqBlockBinding::inflate, EqListBinding::inflate, SeekbarHBinding::inflate,
                SeekbarVBinding::inflate, SetButtonBinding::inflate, ControlDetailBinding::inflate,
                CtrlSpinnerItemBinding::inflate, UpdateFwBinding::inflate, TestLayoutBinding::inflate);

        for (Function<LayoutInflater, ViewBinding> binding : bindings) {
            // Inflation itself is the main check: a layout that fails to inflate, or lacks a view
            // its binding requires, throws and fails the test before the null check runs.
            assertNotNull(binding.apply(inflater).getRoot());
        }

        FragmentMainBinding main = FragmentMainBinding.inflate(inflater);
        // The container's first child must be a ViewGroup, since it is handed to a binding's bind
        // below as the root of the included layout.
        assertTrue(main.noiseDetail.getChildAt(0) instanceof ViewGroup);
        assertEquals(R.id.noise_detail, main.noiseDetail.getId());
        // bind looks up the included layout's views by id; ancBeawareSeek is itself a nested
        // binding whose ancSeek view must carry the anc_seek id.
        NoiseDetailBinding noise = NoiseDetailBinding.bind(main.noiseDetail.getChildAt(0));
        assertEquals(R.id.anc_seek, noise.ancBeawareSeek.ancSeek.getId());
        EqualizerBinding equalizer = EqualizerBinding.bind(main.equalizerDetail.getChildAt(0));
        // Follows three levels of nested bindings, eqList to hz16000 to seekBar, inside the
        // equalizer container.
        assertEquals(R.id.seekBar, equalizer.eqList.hz16000.seekBar.getId());
        assertNotNull(ControlDetailBinding.bind(main.areaControlDetail.getChildAt(0)).rightHoldSpin);
        assertNotNull(UpdateFwBinding.bind(main.updateDetail.getChildAt(0)).goBtn);
    }
}
