/*
 * Turns a list of countries into spinner rows: the closed spinner and its open drop-down both go
 * through row, so they show the same layout, and every bind rewrites both the code and the name
 * text of that row.
 */
package adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import `in`.mobilelocation.dad.R
import models.Country

/** The country spinner's adapter: each row shows a country's dialling code and name. */
class CountryAdapter(context: Context, private val countries: List<Country>, resources: Resources) :
    ArrayAdapter<Country>(context, R.layout.custom_spinner_items, countries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        row(position, convertView, parent)

    private fun row(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; a new one is inflated against parent for its layout
        // params but not attached, because the spinner adds the returned row itself.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.custom_spinner_items, parent, false)
        val country = countries[position]
        view.findViewById<TextView>(R.id.tv_code).text = country.code
        view.findViewById<TextView>(R.id.tv_name).text = country.name
        return view
    }
}
