/*
 * Lists tags, each with a rank badge, its text, a total and a toggle, and tracks which tags are
 * checked, up to maxChecked at once. The checked state is kept twice: as the checked flag on each
 * TagModel and as its content in checkedList. setItems rebuilds the flags from checkedList, so
 * checks survive a new list of items. Toggle changes go through the listener set in bind, which
 * updates both records and reports to checkChangeListener; uncheckAll clears both without
 * reporting.
 */
package app.ui.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.model.TagModel
import app.R
import util.Logger2

class CheckableListAdapter : RecyclerView.Adapter<CheckableListAdapter.CheckableViewHolder>() {
    private val items = mutableListOf<TagModel>()
    /**
     * Holds the content strings of checked tags, so two items with the same content share one
     * entry: checking either adds it once, and unchecking either removes it.
     */
    private val checkedList = ArrayList<String>()
    // Upper bound on how many entries may be checked at once
    private val maxChecked = 30
    private val tag = CheckableListAdapter::class.java.simpleName

    /**
     * Called with the tag and true or false when a tag is checked or unchecked, and with null and
     * true when a check is refused at the limit.
     */
    var checkChangeListener: (TagModel?, Boolean) -> Unit = { _, _ -> }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
        // This must follow bind: setting isChecked may fire the listener bind just installed for
        // this item, which finds the flag already equal and leaves checkedList as is. Set before
        // bind, a recycled holder's previous listener would receive the change.
        holder.toggleButton.isChecked = data.checked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_checkable_list, parent, false)
        return CheckableViewHolder(view)
    }

    fun setItems(items: List<TagModel>) {
        this.items.clear()
        this.items.addAll(items)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            log("checkedList:" + checkedList + " data.checkedsize:" + this.items.stream().filter { it.checked }.count().toInt())
        }
        // An item is checked exactly when its content is in checkedList; any flags that came in
        // with the new items are overwritten.
        this.items.forEach { data ->
            if (checkedList.contains(data.content)) {
                data.checked = true
            } else {
                data.checked = false
            }
            this.items[this.items.indexOf(data)] = data
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun uncheckAll() {
        checkedList.clear()
        log("checkedList:" + checkedList)
        items.forEach { data ->
            data.checked = false
            items[items.indexOf(data)] = data
        }
        // No callback is made here: on rebind each toggle is set to false, and its listener finds
        // the content absent from checkedList and reports nothing.
        notifyDataSetChanged()
    }

    private fun log(message: String) = Logger2.log(tag, message)


    inner class CheckableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberIcon: ImageView = itemView.findViewById(R.id.item_iv_number)
        val numberText: TextView = itemView.findViewById(R.id.item_tv_number)
        val hashtagText: TextView = itemView.findViewById(R.id.item_tv_hashtag)
        val sumText: TextView = itemView.findViewById(R.id.item_tv_sum)
        val toggleButton: ToggleButton = itemView.findViewById(R.id.item_toggle_bt)
        val toggleBackground: FrameLayout = itemView.findViewById(R.id.item_toggle_bg)


        fun bind(info: TagModel) {
            // Ranks are zero-based: 0 to 2 show the ic_no1 to ic_no3 icons, while 3 and up show
            // the rank plus one as text, e.g. number 3 shows "4".
            if (info.number >= 3) {
                numberText.visibility = View.VISIBLE
                numberIcon.visibility = View.GONE
                numberText.text = (info.number + 1).toString()
            } else {
                numberText.visibility = View.GONE
                numberIcon.visibility = View.VISIBLE
                when (info.number) {
                    0 -> numberIcon.setImageResource(R.drawable.ic_no1)
                    1 -> numberIcon.setImageResource(R.drawable.ic_no2)
                    2 -> numberIcon.setImageResource(R.drawable.ic_no3)
                }
            }
            hashtagText.text = info.content
            sumText.text = "${info.sum.toInt()} ${info.unit}"
            // Tapping the background flips the toggle, which goes through the same check listener
            // as a direct tap.
            toggleBackground.setOnClickListener {
                toggleButton.isChecked = !toggleButton.isChecked
            }

            toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
                log("checkedSize:" + checkedList.size)
                // At 30 checked entries a new check is refused: the listener gets null and the
                // button is reverted. Re-checking an already checked item is no new check.
                if (isChecked && !info.checked && checkedList.size >= maxChecked) {
                    checkChangeListener(null, true)
                    // Reverting fires this listener again with false; that pass writes false into
                    // info.checked and, with the content absent from checkedList, reports nothing.
                    if (!info.checked) buttonView.isChecked = false
                    return@setOnCheckedChangeListener
                } else {
                    info.checked = isChecked
                    items[items.indexOf(info)] = info
                    if (isChecked) {
                        // The contains guards keep checkedList free of duplicates and report each
                        // real change once, even when the listener fires again for an unchanged
                        // state.
                        if (!checkedList.contains(info.content)) {
                            checkedList.add(info.content)
                            checkChangeListener(info, true)
                        }
                    } else {
                        if (checkedList.contains(info.content)) {
                            checkedList.remove(info.content)
                            checkChangeListener(info, false)
                        }
                    }
                }

            }
        }
    }
}
