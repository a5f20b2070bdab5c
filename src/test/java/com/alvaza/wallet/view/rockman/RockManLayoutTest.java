/*
 * Builds a RockManLayout inside a running activity and hands it twelve Rock entries parsed from
 * generated JSON. The main looper is idled after attaching and after setRocks, so work queued on
 * it has run before the area is inspected. It then checks the area's children for size, picture by
 * type, bounds and overlap. Finally it checks how a coin amount and its rise are formatted.
 */
package com.alvaza.wallet.view.rockman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.common.util.AppUtils;
import com.alvaza.wallet.R;
import com.alvaza.wallet.contract.find.Rock;
import com.alvaza.wallet.model.bean.CoinBean;
import com.alvaza.wallet.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rocks on the ground: at most eight, an eighth of the screen wide, apart, inside the area below its top band; the coin amounts. */
@RunWith(RobolectricTestRunner.class)
public class RockManLayoutTest {

    @Test
    public void atMostEightRocksArePlacedApartInsideTheArea() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RockManLayout layout = new RockManLayout(activity);
        activity.setContentView(layout);
        // Running the queued main-looper messages before setRocks lets the work posted while
        // attaching happen first.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup area = layout.findViewById(R.id.layout_rockman_layout_rockman);

        StringBuilder json = new StringBuilder("[");
        // Twelve rocks with ids r0 to r11, and types cycling 0, 1, 2, 3.
        for (int i = 0; i < 12; i++) json.append(i == 0 ? "" : ",").append("{uUid:'r").append(i).append("',type:'").append(i % 4).append("'}");
        List<Rock> rocks = new Gson().fromJson(json + "]", new TypeToken<List<Rock>>() { }.getType());
        layout.setRocks(rocks);
        shadowOf(Looper.getMainLooper()).idle();

        // the rock picture that a catch shows, then the eight placed
        assertEquals(9, area.getChildCount());
        // Float division then truncation: a 1080 px screen gives 135.
        int size = (int) (AppUtils.getScreenWidth() / 8f);
        // Type 0 and type 3 both show the green rock.
        int[] icons = {R.drawable.ic_rock_green, R.drawable.ic_rock_orange, R.drawable.ic_rock_purple, R.drawable.ic_rock_green};
        for (int i = 0; i < 8; i++) {
            // Index 0 is the catch picture, so placed rocks start at child 1.
            ImageView rock = (ImageView) area.getChildAt(i + 1);
            assertEquals(size, rock.getLayoutParams().width);
            assertEquals(icons[i % 4], shadowOf(rock.getDrawable()).getCreatedFromResId());
            float x = rock.getX(), y = rock.getY();
            // x lies in [0, area width - 20dp - size).
            assertTrue(x >= 0 && x < area.getWidth() - ScreenUtils.dp2px(20) - size);
            // y lies below the 100dp top band and above area height - 20dp - size.
            assertTrue(y >= ScreenUtils.dp2px(100) && y < area.getHeight() - ScreenUtils.dp2px(20) - size);
            // Each rock is compared only with those placed before it, children 1 to i.
            for (int j = 1; j < i + 1; j++) {
                ImageView other = (ImageView) area.getChildAt(j);
                // Two rocks collide only when both their x and their y differ by less than one
                // rock size, so being apart on one axis is enough.
                assertFalse(Math.abs(other.getX() - x) < size && Math.abs(other.getY() - y) < size);
            }
        }

        // small amounts and rises read as plain decimals
        TypeToken<List<CoinBean>> coins = new TypeToken<List<CoinBean>>() { };
        layout.setCoinAmounts(new Gson().fromJson("[{id:'3',amount:'0.0001'}]", coins.getType()));
        // 0.0001 is shown in plain form with five places, not in exponent form.
        assertEquals("0.00010", ((TextView) layout.findViewById(R.id.layout_rockman_tv_btc)).getText().toString());
        // New amounts go through setCurrency, and the looper is idled so the rise text is updated
        // before it is read.
        layout.setCurrency(new Gson().fromJson("[{id:'3',amount:'0.0005'}]", coins.getType()));
        shadowOf(Looper.getMainLooper()).idle();
        // The rise is 0.0005 - 0.0001 = 0.0004, shown with a plus sign, five places and an up
        // arrow.
        assertEquals("+0.00040↑", ((TextView) layout.findViewById(R.id.layout_rockman_tv_btc_up)).getText().toString());
    }
}
