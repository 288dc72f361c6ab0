/*
 * Hosts three tab fragments (player, news, contacts) in one container and switches between them
 * from a bottom navigation bar. On a fresh start, all three are added under the tags "1", "2" and
 * "3", with news and contacts hidden. On recreation, those tags are used to recover the restored
 * instances. active holds the visible tab, so each switch hides it and shows the chosen one. The
 * activity is locked to portrait, and the navigation colors come from Configuration.
 */
package br.com.mimedex.emmanuel.Controller.NavigationBar

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity

import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.primaryColor
import br.com.mimedex.emmanuel.Controller.Contacts.ContactsFragment
import br.com.mimedex.emmanuel.Controller.News.NewsFragment
import br.com.mimedex.emmanuel.Controller.Player.Player
import br.com.mimedex.emmanuel.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // The three tabs are created once and kept; switching only hides and shows them, so each keeps
    // its views. When the activity is recreated, the ones the fragment manager restored are used.
    private var player : Fragment = Player()
    private var news : Fragment = NewsFragment()
    private var contacts : Fragment = ContactsFragment()
    private val fm : FragmentManager = supportFragmentManager
    // The player tab starts out as active because it is the only one added without hide.
    var active : Fragment = player

    // Returning true marks the item as selected. An unknown id falls through to false, which
    // leaves the selection unchanged.
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.player -> {
                // If player is already active, hide followed by show leaves it visible.
                fm.beginTransaction().hide(active).show(player).commit()
                active = player
                return@OnNavigationItemSelectedListener true
            }
            R.id.news -> {
                fm.beginTransaction().hide(active).show(news).commit()
                active = news
                return@OnNavigationItemSelectedListener true
            }
            R.id.contacts -> {
                fm.beginTransaction().hide(active).show(contacts).commit()
                active = contacts
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Only a fresh start adds the fragments. Adding them again after recreation would stack
        // duplicates over the restored ones.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.container, player, "1").commit()
            fm.beginTransaction().add(R.id.container, news, "2").hide(news).commit()
            fm.beginTransaction().add(R.id.container, contacts, "3").hide(contacts).commit()
        } else {
            // The tags must match those used in the add calls above. A missing tag makes !! throw.
            player = fm.findFragmentByTag("1")!!
            news = fm.findFragmentByTag("2")!!
            contacts = fm.findFragmentByTag("3")!!
            // Picks the tab that was showing before recreation. For example, if news was visible,
            // player and contacts are hidden and news becomes active.
            active = listOf(player, news, contacts).first { !it.isHidden }
        }

        // A negative attribute matches "not selected". An item that isn't selected is light gray,
        // and the selected one takes primaryColor.
        val states : Array<IntArray> = arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf(android.R.attr.state_selected))
        val colors = intArrayOf(Color.LTGRAY, Color.parseColor(primaryColor))
        val navigationViewColorStateList = ColorStateList(states, colors)

        bottomNavigation.itemTextColor = navigationViewColorStateList
        bottomNavigation.itemIconTintList = navigationViewColorStateList

    }

    // Back from any tab closes the activity and ends the process, rather than unwinding fragment
    // transactions.
    override fun onBackPressed() {
        finish()
        System.exit(0)
    }

}
