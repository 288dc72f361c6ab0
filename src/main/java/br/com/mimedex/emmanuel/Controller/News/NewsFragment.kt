/*
 * Shows the configured site in a full-screen WebView built in code with no layout file, and starts
 * loading it as soon as the fragment's view is made.
 */
package br.com.mimedex.emmanuel.Controller.News

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.site

class NewsFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val webView = WebView(inflater.context)
        webView.loadUrl(site)
        return webView
    }

}
