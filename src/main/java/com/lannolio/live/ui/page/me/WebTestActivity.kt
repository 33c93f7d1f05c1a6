/*
 * Lets a tester type a URL and open it in CommonWebViewActivity. Tapping the button reads the text
 * field and passes its current contents as a string, exactly as typed, even when the field is
 * empty.
 */
package com.lannolio.live.ui.page.me

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lannolio.live.R
import com.vellador.xxm.ui.web.CommonWebViewActivity

class WebTestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_test)
        val url = findViewById<EditText>(R.id.et_test_url)
        val go = findViewById<Button>(R.id.bt_go_web)
        go.setOnClickListener {
            if (url != null) {
                if (url.text != null) {
                    CommonWebViewActivity.start(this@WebTestActivity, url.text.toString())
                }
            }
        }

    }
}
