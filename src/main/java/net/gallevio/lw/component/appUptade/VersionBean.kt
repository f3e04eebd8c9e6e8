/*
 * Holds one version record; version_size and version_type have no defaults, so every construction
 * must supply them.
 */
package net.gallevio.lw.component.appUptade

import java.io.Serializable

data class VersionBean(
    var version_code: String = "",
    var version_detail: String = "",
    var version_size: Int,
    var version_title: String = "",
    var version_type: Int,
    var version_url: String = ""
) : Serializable
