// Stand-in for laravel-echo-android (net.mrbin99.laravelechoandroid), which no registry here
// serves: the callback that receives an event's arguments.
package net.mrbin99.laravelechoandroid;

public interface EchoCallback {
    void call(Object... args);
}
