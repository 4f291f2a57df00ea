package com.britevik.buyers.activity.country

/**
 * The country database under the name the country loading task uses.
 */
typealias CountryDBManager = com.britevik.components.db.CountryDBManager
