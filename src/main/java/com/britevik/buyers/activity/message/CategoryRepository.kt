package com.britevik.buyers.activity.message

import com.alibaba.fastjson.JSON
import com.britevik.buyers.activity.module.category.Categories
import com.britevik.buyers.activity.module.category.Category
import com.britevik.httpclient.HttpClientFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The catalog's category tree for the category screens: the top categories, each holding its
 * second-level children. Loaded once (from the file CategoryCache keeps, else from the server)
 * and kept in memory.
 */
object CategoryRepository {

    private interface CategoryService {
        @FormUrlEncoded @POST("buyer/getCategories") fun getCategories(@FieldMap params: Map<String, String>): Call<ResponseBody>
    }

    private val cacheFile = CategoryCache.getInstance().cacheDirPath + "categories"

    /** The tree's top categories as last loaded; null until one load succeeded. */
    @JvmField
    val categoriesCache = AtomicReference<Categories?>()

    /** Every category of the tree, top and second level, as the server sent them. */
    private var all: List<Category> = emptyList()

    /**
     * The tree, loaded on first use. The server is asked on a worker thread (the caller waits
     * at most 10 s); null when nothing could be loaded.
     */
    @JvmStatic
    fun getCategories(): Categories? {
        categoriesCache.get()?.let { return it }
        var list: List<Category>? = CategoryCache.getInstance().loadCategories(cacheFile)
        if (list == null) {
            val executor = Executors.newSingleThreadExecutor()
            list = try {
                executor.submit<List<Category>?> {
                    HttpClientFactory.Builder().build().create(CategoryService::class.java)
                            .getCategories(emptyMap()).execute().body()
                            ?.let { JSON.parseObject(it.string(), Categories::class.java)?.content }
                }.get(10, TimeUnit.SECONDS)
            } catch (e: Exception) {
                null
            } finally {
                executor.shutdown()
            } ?: return null
            CategoryCache.getInstance().saveCategories(cacheFile, ArrayList(list))
        }
        all = list
        val top = list.filter { it.catLevel == "1" }
        top.forEach { parent -> parent.childCategories = ArrayList(list.filter { it.parentCatCode == parent.catCode }) }
        return Categories().apply { content = ArrayList(top) }.also { categoriesCache.set(it) }
    }

    /**
     * A category was picked at the given level (a group index, or -1 for a top category): its
     * children go to show with that level.
     */
    @JvmStatic
    fun recordCategory(category: Category, level: Int, show: (ArrayList<Category>, Int) -> Unit) {
        getCategories()
        show(ArrayList(all.filter { it.parentCatCode == category.catCode }), level)
    }

    /** Hands every category of the tree to callback, with the position of the clicked one. */
    @JvmStatic
    fun loadChildCategories(category: Category, position: Int, callback: (List<Category>, Int) -> Unit) {
        getCategories()
        callback(all, position)
    }
}
