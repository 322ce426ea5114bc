// Stand-in for FirebaseCrashlytics' log, under the name the collage screen calls it by (see c9.f_2).
package logging

typealias EventLogger = c9.f_2
