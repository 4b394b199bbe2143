/*
 * Checks the translation screen against the test server's translations. Text typed in one
 * direction comes back as the server's translation, and the exchange button switches the direction
 * and the input hint. Whitespace-only input sends nothing. Text the server has no entry for leaves
 * the result empty and shows the server's message as a toast.
 */
package com.veldarex.client.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.veldarex.client.R;
import com.veldarex.client.ui.my.SignedInScreenTest;
import com.veldarex.client.ui.recommend.onlinetrans.OnlineTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The translation screen, opened as the home tab opens it, shows the server's translation of
 * the typed text in either direction and sends no empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTransActivityTest extends SignedInScreenTest {

    /**
     * The screen is built with setup(), which runs the whole lifecycle in one call instead of
     * going through the base class's stepping start.
     */
    private OnlineTransActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineTransActivity.class);
        return Robolectric.buildActivity(OnlineTransActivity.class, intent).setup().get();
    }

    /**
     * The result is cleared first, so a following wait on a non-empty result sees only the answer
     * to this text.
     */
    private static void translate(OnlineTransActivity screen, String text) {
        screen.tvResult.setText("");
        screen.etInput.setText(text);
        click(screen.findViewById(R.id.tv_submit));
    }

    @Test
    public void typedTextIsTranslatedBothWays() {
        OnlineTransActivity screen = open();
        // The spaces around the text are expected not to stop the lookup, and the second result
        // view stays gone in this direction.
        translate(screen, " 你好 ");
        await(() -> screen.tvResult.length() > 0);
        assertEquals("안녕하세요", screen.tvResult.getText().toString());
        assertEquals(View.GONE, screen.tvResultFy.getVisibility());

        // The exchange button reverses the direction, and the input hint changes to match before
        // the next text is sent.
        click(screen.findViewById(R.id.iv_exchange));
        assertEquals("请输入韩文", screen.tvInputSign.getText().toString());
        translate(screen, "감사합니다");
        await(() -> screen.tvResult.length() > 0);
        assertEquals("谢谢", screen.tvResult.getText().toString());
    }

    @Test
    public void emptyTextIsNotSentAndAnUnknownOneGetsTheServersAnswer() {
        OnlineTransActivity screen = open();
        // Whitespace-only input is checked without an await: no loading dialog means no request
        // was started, and the result stays empty.
        translate(screen, "   ");
        assertFalse(screen.getLoadingDialog().isShowing());
        assertEquals("", screen.tvResult.getText().toString());

        translate(screen, "没有这句话");
        // For text the server does not know, its answer is shown as a toast, and the loading
        // dialog is closed again afterwards.
        await(() -> "暂无该内容的翻译".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getLoadingDialog().isShowing());
        assertEquals("", screen.tvResult.getText().toString());
    }
}
