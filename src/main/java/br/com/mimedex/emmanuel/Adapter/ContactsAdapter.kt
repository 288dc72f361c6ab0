/*
 * Feeds a list of Contact items to a RecyclerView, using ContentHolder for every row. The tap
 * handler is stored in mOnclick and passed to each row as it is bound.
 */
package br.com.mimedex.emmanuel.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.mimedex.emmanuel.Holder.ContentHolder
import br.com.mimedex.emmanuel.Model.Contact

class ContactsAdapter(val contacts: ArrayList<Contact>, val mContext: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until clickItem is called. onBindViewHolder passes along whatever value it holds at
     * that moment.
     */
    var mOnclick: ((Contact) -> Unit)? = null

    /**
     * There is only one view type, so every row is a ContentHolder built from the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ContentHolder) {
            viewHolder.bindItems(viewHolder, contacts[position], mOnclick)
        }
    }

    fun clickItem(mOnclick: (item: Contact) -> Unit) {
        this.mOnclick = mOnclick
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

}
