/*
 * Synchronous contract for fetching one author for a given city and user name.
 */
package com.galmera.galmera.author

import com.galmera.galmera.author.data.Author
import com.galmera.galmera.data.model.City

interface AuthorRepository {

    fun getAuthor(city: City, userName: UserName): Author
}
