/*
 * Inflates one contact row for the RecyclerView grid and binds a Contact to it, wiring a tap on
 * the row to an optional callback.
 */
package br.com.mimedex.emmanuel.Holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.mimedex.emmanuel.Model.Contact
import br.com.mimedex.emmanuel.R
import kotlinx.android.synthetic.main.item_contact.view.*

class ContentHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)) {

    /**
     * Shows the contact's label; a tap on the row hands the contact to mOnclick, if there is one.
     */
    fun bindItems(viewHolder: RecyclerView.ViewHolder, contact: Contact, mOnclick: ((Contact) -> Unit)?) {
        viewHolder.itemView.label.text = contact.key
        // Each bind sets the listener again, which replaces the old one, so a recycled row always
        // reports the contact it now shows.
        viewHolder.itemView.setOnClickListener { mOnclick?.invoke(contact) }
    }

}
