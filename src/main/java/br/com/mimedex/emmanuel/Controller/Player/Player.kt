/*
 * Plays the configured live stream in a VideoView that is created in code and returned as the
 * fragment's whole view.
 */
package br.com.mimedex.emmanuel.Controller.Player

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.urlStream

class Player : Fragment(){

    // The live stream starts as soon as the view is made; MainActivity only hides and shows it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No layout is inflated, so getView() on this fragment is the VideoView itself, which the
        // tests rely on.
        val videoView = VideoView(inflater.context)
        videoView.setVideoPath(urlStream)
        videoView.start()
        return videoView
    }

}
