/*
 * Shows the configured contact channels as a three-column grid and opens the matching external app
 * when one is tapped. onStart builds a Contact list from the Configuration constants, skipping
 * empty ones, and hands it to a ContactsAdapter. The tap handler then dispatches on the Contact
 * key. Those key strings are written twice, once when adding and once when dispatching, so both
 * places must match.
 */
package br.com.mimedex.emmanuel.Controller.Contacts

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.mimedex.emmanuel.Adapter.ContactsAdapter
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.email
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.endereco
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.facebook
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.instagram
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.telefone
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.twitter
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.whatsapp
import br.com.mimedex.emmanuel.Controller.Configuration.Configuration.Companion.youtube
import br.com.mimedex.emmanuel.Model.Contact
import br.com.mimedex.emmanuel.R
import kotlinx.android.synthetic.main.fragment_contacts.*

class ContactsFragment : Fragment(){

    // Creates a fragment with no arguments. MainActivity constructs ContactsFragment directly.
    companion object {
        fun newInstance(): ContactsFragment = ContactsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    // Runs on every start, so the list and adapter are rebuilt each time the fragment becomes
    // visible again. The synthetic recyclerView only exists once onCreateView has inflated
    // fragment_contacts.
    override fun onStart() {
        super.onStart()

        val contacts = arrayListOf<Contact>()

        // The order of these checks sets the grid order. With the present configuration, Twitter
        // and Telefone are empty, so six entries fill two rows of three.
        if(instagram != ""){
            contacts.add(Contact("Instagram", instagram))
        }
        if(facebook != ""){
            contacts.add(Contact("Facebook", facebook))
        }
        if(twitter != ""){
            contacts.add(Contact("Twitter", twitter))
        }
        if(whatsapp != ""){
            contacts.add(Contact("Whatsapp", whatsapp))
        }
        if(youtube != ""){
            contacts.add(Contact("YouTube", youtube))
        }
        if(email != ""){
            contacts.add(Contact("E-mail", email))
        }
        if(endereco != ""){
            contacts.add(Contact("Endereço", endereco))
        }
        if(telefone != ""){
            contacts.add(Contact("Telefone", telefone))
        }

        // The span count of 3 gives three cells per row.
        val layoutManager = GridLayoutManager(context, 3)
        recyclerView.layoutManager = layoutManager
        // context is non-null here because onStart only runs while the fragment is attached.
        val adapter = ContactsAdapter(contacts, context!!)
        recyclerView.adapter = adapter

        // Keys not handled by a branch below, such as Instagram, Facebook, Twitter and YouTube,
        // fall to the else branch and open their value as a web link.
        adapter.clickItem { contact: Contact ->
            if(contact.key == "Endereço"){
                // The address text goes straight in as the map search term.
                val uri: Uri = Uri.parse("https://www.google.com/maps/search/" + contact.value)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if(contact.key == "E-mail"){
                // SENDTO with a mailto URI limits the chooser to mail apps, with the address as
                // recipient; with no mail app installed the tap does nothing.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.value, null))
                // Only this branch catches ActivityNotFoundException.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }

            } else if(contact.key == "Telefone"){
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                val uri: Uri = Uri.parse("tel:" + contact.value)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)

            } else if(contact.key == "Whatsapp"){

                // The number becomes the phone query parameter of a WhatsApp link, which opens the
                // app or the browser.
                val uri: Uri = Uri.parse("https://api.whatsapp.com/send?phone=" + contact.value)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                context!!.startActivity(intent)
                
            } else {
                // The value must be a full URL with a scheme for a browser or app to match it.
                val uri: Uri = Uri.parse(contact.value)
                val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }

    }
}
