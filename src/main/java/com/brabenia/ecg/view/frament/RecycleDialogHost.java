/*
 * Builds the prompt's texts from the fragment's string resources. It hands them, with a
 * ConfirmClickListener built on this host, to DialogTheme.show. Host only wraps the fragment, and
 * show reads it on each call.
 */
package com.brabenia.ecg.view.frament;

import com.brabenia.ecg.R;
import com.brabenia.ecg.view.widget.DialogTheme;

/**
 * The home tab's prompt for a recording the server still waits for: upload it, erase it from the recorder, or
 * cancel. ConfirmClickListener handles the buttons.
 */
class RecycleDialogHost {
   final Host host;

   RecycleDialogHost(final FirstFragment fragment) {
      this.host = new Host(fragment);
   }

   void show() {
      FirstFragment fragment = host.fragment;
      // The fragment must be attached, because getString reads its resources.
      DialogTheme.show(fragment.getString(R.string.Common_Tips_Title), fragment.getString(R.string.EcgMonitoring_Tips_Content),
            fragment.getString(R.string.EcgMonitoring_Data_Upload), fragment.getString(R.string.EcgMonitoring_Delete_Data),
            fragment.getString(R.string.EcgMonitoring_Cancel), new ConfirmClickListener(this));
   }

   /** The tab the prompt is shown on. */
   static class Host {
      final FirstFragment fragment;

      Host(final FirstFragment fragment) {
         this.fragment = fragment;
      }
   }
}
