/*
 * Shows the crash logs kept by CrashyReporter in one scrollable text view, with buttons to clear
 * them, force a crash, or copy the shown text. Logs are read once in onCreate, so clearing them
 * does not change what is already displayed.
 */
package com.brabenia.ecg.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.crazylegend.crashyreporter.CrashyReporter
import com.brabenia.ecg.MyApplication
import com.brabenia.ecg.R
import com.brabenia.ecg.view.widget.ToastTheme

class LogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)

        CrashyReporter.getLogsAsStrings()?.iterator()?.withIndex()?.forEach { (index, message) ->
            Log.d("CRASHY", "WITH CRASH REASON: \n")
            val textView: TextView =findViewById(R.id.test)
            // The first log replaces the layout's text, and later ones are appended after a
            // newline, so logs "a" and "b" show as "a\nb".
            textView.text=if (index == 0) message else "${textView.text}\n$message"
            textView.movementMethod=ScrollingMovementMethod()

            //will show what CrashyLog holds in String format
            println(message)
        }
        findViewById<AppCompatButton>(R.id.crash).setOnClickListener {
            CrashyReporter.purgeLogs()
            // Index 120 on a two-element array throws ArrayIndexOutOfBoundsException, uncaught
            // here, just after the stored logs are purged.
            arrayOf(1,2)[120]
        }

        findViewById<AppCompatButton>(R.id.clear).setOnClickListener {
            CrashyReporter.purgeLogs()
        }
        val textView: TextView =findViewById(R.id.test)
        findViewById<AppCompatButton>(R.id.copy).setOnClickListener {
            val manager =
                MyApplication.getInstance()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text exactly as displayed, with all joined log entries.
            manager.setPrimaryClip(ClipData.newHtmlText(null, textView.text.toString(),null))

            ToastTheme.show("复制成功")
        }
    }
}
