// Stand-in for an SDK view-model page that the layouts.Group of app.ui2.WrapperHolder holds.
package pages

class Page
