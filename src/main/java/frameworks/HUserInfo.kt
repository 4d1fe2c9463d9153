/*
 * A single process-wide object holds the current font choice and two name-to-Typeface tables
 * loaded from assets. Both tables stay empty until initFonts runs with a Context whose assets
 * contain every listed font file. Each call rebuilds both maps, so calling it again reloads every
 * typeface. The keys 行书, 行楷 and 楷书 map to Typeface.DEFAULT rather than to an asset. mutableMapOf
 * keeps insertion order, so iterating a table yields each of those keys followed by the fonts
 * inserted after it.
 */
package frameworks

import android.content.Context
import android.graphics.Typeface

class HUserInfo private constructor(){
    /**
     * Both current-font fields start unset; nothing in this class assigns them.
     */
    var currentFont: Typeface? = null
    var currentFontName:String =""

    /**
     * Declared as read-only Map but built as mutable maps; initFonts replaces each one as a whole
     * rather than editing it.
     */
    var CN_Fonts: Map<String, Typeface?> = mutableMapOf()
    var ZN_Fonts: Map<String, Typeface?> = mutableMapOf()
    fun  initFonts(context: Context){
         CN_Fonts = mutableMapOf<String, Typeface?>()
                .apply {
                    this["行书"]=Typeface.DEFAULT
                    // createFromAsset throws if a named asset is missing; the exception escapes
                    // apply before the assignment, so the previous map stays in place.
                    this["田英章行书"]=Typeface.createFromAsset(context.assets, "fonts/TianYingZhangXingShu.ttf")
                    this["陈继世行书"]=Typeface.createFromAsset(context.assets, "fonts/ChenJiShiXingShu.ttf")
                    this["李德彪行书"]=Typeface.createFromAsset(context.assets, "fonts/DbX.ttf")
                    this["邢世新行书"]=Typeface.createFromAsset(context.assets, "fonts/邢世新硬笔行书简体.TTF")
                    this["顾仲安行书"]=Typeface.createFromAsset(context.assets, "fonts/GuZhongAnXing.ttf")
                    this["司马彦行书"]=Typeface.createFromAsset(context.assets, "fonts/司马彦行书.ttf")
                    this["钟齐立强行书"]=Typeface.createFromAsset(context.assets, "fonts/钟齐立强行书简.ttf")
                    this["钟齐余好建行艺体"]=Typeface.createFromAsset(context.assets, "fonts/钟齐余好建行艺体.ttf")
                    this["行楷"]=Typeface.DEFAULT
                    this["钟齐陈伟勋行楷"]=Typeface.createFromAsset(context.assets, "fonts/钟齐陈伟勋硬笔行楷简.ttf")
                    this["徐金如行楷"]=Typeface.createFromAsset(context.assets, "fonts/XuJinruXingKai.ttf")
                    this["徐静蕾行楷"]=Typeface.createFromAsset(context.assets, "fonts/XuJingLei.ttf")
                    this["腾祥铚谦行楷"]=Typeface.createFromAsset(context.assets, "fonts/腾祥铚谦钢笔简.ttf")
                    this["楷书"]=Typeface.DEFAULT
                    this["田英章楷书"]=Typeface.createFromAsset(context.assets, "fonts/TianYingZhangK.ttf")
                    this["于洪亮楷书"]=Typeface.createFromAsset(context.assets, "fonts/YuHongLiangK.ttf")
                    this["庞中华楷书"]=Typeface.createFromAsset(context.assets, "fonts/庞中华钢笔字体.TTF")
                    this["顾仲安楷书"]=Typeface.createFromAsset(context.assets, "fonts/GuZhongAnKai.ttf")
                    this["郭小语楷书"]=Typeface.createFromAsset(context.assets, "fonts/郭小语钢笔楷体.ttf")
                }
                 ZN_Fonts = mutableMapOf<String, Typeface?>()
                         .apply {
                             this["行书"]=Typeface.DEFAULT
                             this["汉仪寒石体"]=Typeface.createFromAsset(context.assets, "fonts/汉仪寒石体繁.ttf")

                             this["行楷"]=Typeface.DEFAULT
                             this["钟齐陈伟勋硬笔行楷"]=Typeface.createFromAsset(context.assets, "fonts/钟齐陈伟勋硬笔行楷繁.ttf")
                             this["腾祥铚谦行楷"]=Typeface.createFromAsset(context.assets, "fonts/腾祥铚谦钢笔繁.ttf")
                             this["楷书"]=Typeface.DEFAULT
                             this["苏新诗柳楷书"]=Typeface.createFromAsset(context.assets, "fonts/苏新诗柳楷繁.ttf")
                         }
    }

    companion object {
        /**
         * Created once together with the companion object; the private constructor means no other
         * instance can be made.
         */
        val  instance = HUserInfo()
    }
}
