package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The packaged resources keep the ids of the hand-kept R.java.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {

    @Test
    public void packagedIdsMatchR() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(R.string.app_name, context.getResources().getIdentifier("app_name", "string", "com.brabenia.ecg"));
        assertEquals("Theme.BrabeniaECG", context.getResources().getResourceEntryName(R.style.Theme_BrabeniaECG));
        assertEquals(R.mipmap.ic_launcher, context.getResources().getIdentifier("ic_launcher", "mipmap", "com.brabenia.ecg"));
    }
}
