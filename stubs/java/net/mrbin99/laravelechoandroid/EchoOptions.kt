// Stand-in for laravel-echo-android (net.mrbin99.laravelechoandroid), which no registry here
// serves: the options that EchoManager sets.
package net.mrbin99.laravelechoandroid

class EchoOptions {
    var host: String = "http://localhost"
    val headers: MutableMap<String, String> = HashMap()
}
