// Injected by WebViewFragment at each page start of the check-in page (edusignHandler): the
// result the page posts to this window is handed to the app's PayloadRecorder.
window.addEventListener('message', function (event) {
    recorder.recordPayload(String(event.data));
});
