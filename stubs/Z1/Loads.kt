// Stand-in for a media player's load event info (r_2) and media load data (w_2), as
// app.tasks2.MultiCallback's load-error constructor takes them.
package Z1

class r_2

class w_2
