package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabenia.ecg.view.device.HealthListActivity;
import com.brabenia.ecg.view.device.HeartKnowledgeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cc.shinichi.library.view.ImagePreviewActivity;

// J8 health knowledge from the discover tab, J10 FAQ answers.
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    @Test
    public void faqCardOpensItsAnswer() {
        GuideActivity guide = Screens.start(GuideActivity.class, null);
        guide.findViewById(R.id.cvv2).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(guide.getString(R.string.MyAccount_FAQ_Title2), next.getStringExtra("title"));
        AnswerActivity answer = Screens.start(AnswerActivity.class, next);
        assertEquals(guide.getString(R.string.MyAccount_FAQ_Title2), ((TextView) answer.findViewById(R.id.tv)).getText().toString());
        assertEquals(guide.getString(R.string.MyAccount_FAQ_Content2), ((TextView) answer.findViewById(R.id.tvVersion)).getText().toString());
        answer.findViewById(R.id.iv3).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Test
    @Config(qualifiers = "zh")
    public void healthKnowledgeItemOpensItsArticle() {
        MainActivity main = Screens.start(MainActivity.class, null);
        MainTabsTest.title(main, R.string.Discover_Title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl3).performClick();
        Intent open = Screens.nextStarted();
        assertEquals(HealthListActivity.class.getName(), open.getComponent().getClassName());
        HealthListActivity list = Screens.start(HealthListActivity.class, open);
        ListView items = list.findViewById(R.id.listView1);
        String[] titles = list.getResources().getStringArray(R.array.HealthKnowledge_Titles);
        assertEquals(titles.length, items.getCount());
        items.performItemClick(items.getAdapter().getView(3, null, items), 3, 3);
        HeartKnowledgeActivity article = Screens.start(HeartKnowledgeActivity.class, Screens.nextStarted());
        assertEquals(list.getString(R.string.HealthKnowledge_Title), ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
        ImageView image = article.findViewById(R.id.ivHeartKnowledge);
        assertEquals(R.drawable.hypertension_effect, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
