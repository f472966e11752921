/*
 * Feeds a ViewPager2 one page per slide: each page is a bare ImageView built in code, filling the
 * pager and center-cropped, and binding only sets that slide's image resource.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import models.Slide

/** Pages of MainActivity's ViewPager2, one picture each. */
class SlideAdapter(private val slides: List<Slide>) : RecyclerView.Adapter<SlideAdapter.SlideHolder>() {

    class SlideHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
        val image = ImageView(parent.context)
        /**
         * ViewPager2 throws unless every page matches its parent in both width and height.
         */
        image.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return SlideHolder(image)
    }

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        holder.image.setImageResource(slides[position].image)
    }

    override fun getItemCount(): Int = slides.size
}
