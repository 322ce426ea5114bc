// Stand-in for FirebaseCrashlytics' log, under the name the collage view calls it by (see c9.f_2).
package app.logging

typealias Logger = c9.f_2
