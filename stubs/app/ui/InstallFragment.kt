// Stand-in for a video player SDK's listener kept under this name (dispatch.TaskRunner type 25).
package app.ui

interface InstallFragment
